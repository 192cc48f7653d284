/*
 * Builds Glide requests from a source and optional placeholder and error resources, then sends the
 * result into an ImageView or, for any other view, into its background. The view-based entry
 * points tie each request to the view through Glide.with. loadBitmap instead uses the application
 * context and hands a decoded Bitmap to a callback. The shortcut methods only choose a
 * transformation or defaults before passing on to the shared options builder.
 */
package com.bravalia.commonui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image loading through Glide. A source is a URL, a file path or a drawable id; a resource id of
 * 0 means none.
 */
object ImageUtil {

    /**
     * Each option call's result is kept, and a 0 id adds nothing, so placeholder 0 and error 0
     * give plain default options.
     */
    private fun options(placeholder: Int, error: Int): RequestOptions {
        var options = RequestOptions()
        if (placeholder != 0) options = options.placeholder(placeholder)
        if (error != 0) options = options.error(error)
        return options
    }

    /**
     * An ImageView shows the image; any other view gets it as its background.
     */
    @JvmStatic
    @JvmOverloads
    fun load(view: View, url: Any?, placeholder: Int = 0, error: Int = 0) {
        val request = Glide.with(view).load(url).apply(options(placeholder, error))
        if (view is ImageView) {
            request.into(view)
            return
        }
        // On a failed load with no error drawable, the view keeps the background it already had.
        request.into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (errorDrawable != null) view.background = errorDrawable
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }

    @JvmStatic
    fun load(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: Any?) {
        load(imageView, url)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageWithCircleCrop(imageView: ImageView, url: Any?, placeholder: Int = 0) {
        // The placeholder id also serves as the error image, so one id covers both the wait and a
        // failed load.
        Glide.with(imageView).load(url)
            .apply(options(placeholder, placeholder).transform(CircleCrop()))
            .into(imageView)
    }

    /**
     * Corners of 8dp.
     */
    @JvmStatic
    fun loadImageWithRoundedCorners(imageView: ImageView, url: Any?) {
        // The radius is converted with the system density, e.g. 24 px at density 3; no placeholder
        // or error image is set.
        Glide.with(imageView).load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(UIHelper.dp2px(8f))))
            .into(imageView)
    }

    /**
     * A round avatar.
     */
    @JvmStatic
    fun loadHead(imageView: ImageView, url: Any?) {
        loadImageWithCircleCrop(imageView, url)
    }

    /**
     * Decodes the image at about width x height pixels and hands it on; null when it fails.
     */
    @JvmStatic
    fun loadBitmap(url: String?, width: Int, height: Float, callback: (Bitmap?) -> Unit) {
        // The application context means no screen's lifecycle cancels this load. The height is
        // truncated to whole pixels, e.g. 120.7 becomes 120. The empty onLoadCleared means
        // clearing the target never calls the callback.
        Glide.with(com.blankj.utilcode.util.Utils.getApp()).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>(width, height.toInt()) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
