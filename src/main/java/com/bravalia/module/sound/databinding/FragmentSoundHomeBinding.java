/*
 * Gives typed access to the views of the sound home layout, so callers can reach each widget
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind resolves
 * every required child by id in a fixed order and builds an instance only once all of them are
 * found. If any one view is absent, bind throws instead of returning a partial binding. The root
 * must be a LinearLayoutCompat, and that same object is returned by getRoot() and stored in the
 * layoutBg field.
 */
package com.bravalia.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravalia.module.sound.R;

public final class FragmentSoundHomeBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root to this type, so a root of any other class fails
   * with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout aiCreateMusic;

  @NonNull
  public final AppCompatTextView btnAiRobot;

  @NonNull
  public final AppCompatTextView btnCreateMusic;

  @NonNull
  public final AppCompatTextView btnSimInter;

  @NonNull
  public final AppCompatTextView btnWhiteNoise;

  @NonNull
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a child lookup. Changes made through layoutBg and through getRoot() therefore affect one view.
   */
  @NonNull
  public final LinearLayoutCompat layoutBg;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llAiRobot;

  @NonNull
  public final ConstraintLayout llSimInter;

  @NonNull
  public final ConstraintLayout llWhiteNoise;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayoutCompat recordAnimateLayout;

  @NonNull
  public final View recordBgView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvActivityZone;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final RecyclerView rvWonderful;

  @NonNull
  public final LinearLayoutCompat speakLayout;

  @NonNull
  public final ConstraintLayout totalDialLayout;

  @NonNull
  public final ConstraintLayout translateLayout;

  @NonNull
  public final AppCompatTextView tvActivityZone;

  @NonNull
  public final AppCompatTextView tvAiRobot;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCreateMusic;

  @NonNull
  public final AppCompatTextView tvFirstLan;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordTiming;

  @NonNull
  public final AppCompatTextView tvSecondLan;

  @NonNull
  public final AppCompatTextView tvSimInter;

  @NonNull
  public final TextView tvTotalDial;

  @NonNull
  public final AppCompatTextView tvWhiteNoise;

  private FragmentSoundHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout aiCreateMusic, @NonNull AppCompatTextView btnAiRobot,
      @NonNull AppCompatTextView btnCreateMusic, @NonNull AppCompatTextView btnSimInter,
      @NonNull AppCompatTextView btnWhiteNoise, @NonNull ConstraintLayout containerSpeakLayout,
      @NonNull LottieAnimationView inputSpeakAnim, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMenuMore, @NonNull AppCompatImageView ivSwap,
      @NonNull AppCompatImageView ivVoice, @NonNull LinearLayoutCompat layoutBg, @NonNull View line,
      @NonNull ConstraintLayout llAiRobot, @NonNull ConstraintLayout llSimInter,
      @NonNull ConstraintLayout llWhiteNoise, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayoutCompat recordAnimateLayout, @NonNull View recordBgView,
      @NonNull ConstraintLayout recordLayout, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvActivityZone, @NonNull RecyclerView rvDial,
      @NonNull RecyclerView rvWonderful, @NonNull LinearLayoutCompat speakLayout,
      @NonNull ConstraintLayout totalDialLayout, @NonNull ConstraintLayout translateLayout,
      @NonNull AppCompatTextView tvActivityZone, @NonNull AppCompatTextView tvAiRobot,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvCreateMusic,
      @NonNull AppCompatTextView tvFirstLan, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRecordTiming, @NonNull AppCompatTextView tvSecondLan,
      @NonNull AppCompatTextView tvSimInter, @NonNull TextView tvTotalDial,
      @NonNull AppCompatTextView tvWhiteNoise) {
    this.rootView = rootView;
    this.aiCreateMusic = aiCreateMusic;
    this.btnAiRobot = btnAiRobot;
    this.btnCreateMusic = btnCreateMusic;
    this.btnSimInter = btnSimInter;
    this.btnWhiteNoise = btnWhiteNoise;
    this.containerSpeakLayout = containerSpeakLayout;
    this.inputSpeakAnim = inputSpeakAnim;
    this.ivArrow = ivArrow;
    this.ivMenuMore = ivMenuMore;
    this.ivSwap = ivSwap;
    this.ivVoice = ivVoice;
    this.layoutBg = layoutBg;
    this.line = line;
    this.llAiRobot = llAiRobot;
    this.llSimInter = llSimInter;
    this.llWhiteNoise = llWhiteNoise;
    this.nestedScrollView = nestedScrollView;
    this.recordAnimateLayout = recordAnimateLayout;
    this.recordBgView = recordBgView;
    this.recordLayout = recordLayout;
    this.rlTop = rlTop;
    this.rvActivityZone = rvActivityZone;
    this.rvDial = rvDial;
    this.rvWonderful = rvWonderful;
    this.speakLayout = speakLayout;
    this.totalDialLayout = totalDialLayout;
    this.translateLayout = translateLayout;
    this.tvActivityZone = tvActivityZone;
    this.tvAiRobot = tvAiRobot;
    this.tvContent = tvContent;
    this.tvCreateMusic = tvCreateMusic;
    this.tvFirstLan = tvFirstLan;
    this.tvRecord = tvRecord;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvSimInter = tvSimInter;
    this.tvTotalDial = tvTotalDial;
    this.tvWhiteNoise = tvWhiteNoise;
  }

  /**
   * Returns the same view that was passed to bind or produced by inflate, typed as the layout's
   * root class.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent the inflater gives
   * the root no layout params from a container, and the caller must place the returned view
   * itself.
   */
  @NonNull
  public static FragmentSoundHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentSoundHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // parent. A non-null parent still supplies layout params for that root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_sound_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing the exception is thrown
    // even though the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns the binding, or throws
   * NullPointerException naming the first id that was not found. It accepts any view inflated from
   * this layout, not only one produced by inflate.
   */
  @NonNull
  public static FragmentSoundHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so when several views are
    // absent only the earliest one is reported. For example, if both iv_arrow and tv_record are
    // gone, the message names iv_arrow. Leaving the block by the return skips the error code after
    // it.
    missingId: {
      // id is updated before every lookup, and that assignment is what lets the code after the
      // block know which view failed.
      id = R.id.ai_create_music;
      // findChildViewById searches only the root's descendants, and its result type comes from the
      // variable it is assigned to. A view with this id but of a different class fails here with
      // ClassCastException rather than returning null.
      ConstraintLayout aiCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (aiCreateMusic == null) {
        break missingId;
      }

      id = R.id.btn_ai_robot;
      AppCompatTextView btnAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRobot == null) {
        break missingId;
      }

      id = R.id.btn_create_music;
      AppCompatTextView btnCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMusic == null) {
        break missingId;
      }

      id = R.id.btn_sim_inter;
      AppCompatTextView btnSimInter = ViewBindings.findChildViewById(rootView, id);
      if (btnSimInter == null) {
        break missingId;
      }

      id = R.id.btn_white_noise;
      AppCompatTextView btnWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteNoise == null) {
        break missingId;
      }

      id = R.id.container_speak_layout;
      ConstraintLayout containerSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeakLayout == null) {
        break missingId;
      }

      id = R.id.input_speak_anim;
      LottieAnimationView inputSpeakAnim = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakAnim == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // No lookup here, because layoutBg is the root itself and findChildViewById skips the view
      // it starts from. id is left at iv_voice, which does no harm because nothing can break out
      // before the next assignment.
      LinearLayoutCompat layoutBg = (LinearLayoutCompat) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_ai_robot;
      ConstraintLayout llAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (llAiRobot == null) {
        break missingId;
      }

      id = R.id.ll_sim_inter;
      ConstraintLayout llSimInter = ViewBindings.findChildViewById(rootView, id);
      if (llSimInter == null) {
        break missingId;
      }

      id = R.id.ll_white_noise;
      ConstraintLayout llWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (llWhiteNoise == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.record_animate_layout;
      LinearLayoutCompat recordAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimateLayout == null) {
        break missingId;
      }

      id = R.id.record_bg_view;
      View recordBgView = ViewBindings.findChildViewById(rootView, id);
      if (recordBgView == null) {
        break missingId;
      }

      id = R.id.record_layout;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_activity_zone;
      RecyclerView rvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityZone == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.rv_wonderful;
      RecyclerView rvWonderful = ViewBindings.findChildViewById(rootView, id);
      if (rvWonderful == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      LinearLayoutCompat speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.total_dial_layout;
      ConstraintLayout totalDialLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDialLayout == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      ConstraintLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_zone;
      AppCompatTextView tvActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityZone == null) {
        break missingId;
      }

      id = R.id.tv_ai_robot;
      AppCompatTextView tvAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRobot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_music;
      AppCompatTextView tvCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateMusic == null) {
        break missingId;
      }

      id = R.id.tv_first_lan;
      AppCompatTextView tvFirstLan = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLan == null) {
        break missingId;
      }

      id = R.id.tv_record;
      // tvRecord and tvTotalDial are typed as plain TextView rather than AppCompatTextView. Each
      // variable's type decides the cast applied to the lookup result, so it must match the class
      // declared in the layout.
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_timing;
      AppCompatTextView tvRecordTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTiming == null) {
        break missingId;
      }

      id = R.id.tv_second_lan;
      AppCompatTextView tvSecondLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLan == null) {
        break missingId;
      }

      id = R.id.tv_sim_inter;
      AppCompatTextView tvSimInter = ViewBindings.findChildViewById(rootView, id);
      if (tvSimInter == null) {
        break missingId;
      }

      id = R.id.tv_total_dial;
      TextView tvTotalDial = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDial == null) {
        break missingId;
      }

      id = R.id.tv_white_noise;
      AppCompatTextView tvWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoise == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again with the same result as
      // the layoutBg cast above, so the first and thirteenth constructor arguments are the same
      // view.
      return new FragmentSoundHomeBinding((LinearLayoutCompat) rootView, aiCreateMusic, btnAiRobot,
          btnCreateMusic, btnSimInter, btnWhiteNoise, containerSpeakLayout, inputSpeakAnim, ivArrow,
          ivMenuMore, ivSwap, ivVoice, layoutBg, line, llAiRobot, llSimInter, llWhiteNoise,
          nestedScrollView, recordAnimateLayout, recordBgView, recordLayout, rlTop, rvActivityZone,
          rvDial, rvWonderful, speakLayout, totalDialLayout, translateLayout, tvActivityZone,
          tvAiRobot, tvContent, tvCreateMusic, tvFirstLan, tvRecord, tvRecordTiming, tvSecondLan,
          tvSimInter, tvTotalDial, tvWhiteNoise);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // points to the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the throw happens instead of a return, callers never receive an instance with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
