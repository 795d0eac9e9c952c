/*
 * LoadSir state backed by the base empty layout, shown by BaseActivity.showEmpty.
 */
package com.bradafen.base.loadsir

import com.bradafen.base.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.base_layout_empty
}
