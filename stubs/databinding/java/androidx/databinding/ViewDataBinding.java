// Stand-in for androidx data binding's ViewDataBinding (databinding-runtime is not served).
// BRVAH 3's BaseViewHolder names it in the signature of its own getBinding(); the app binds
// rows with view bindings and never uses data binding, so only the type is needed.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
