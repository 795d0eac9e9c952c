/*
 * Click callback that ignores the clicked view and opens the book list activity through the shared
 * router helper.
 */
package com.bradafen.mall.activity

import android.view.View
import com.bradafen.common.router.RouterActivityStart
import kotlin.jvm.internal.Lambda

internal object DetailActivityShowBookSuccessDialogCreateDialog1 :
	Lambda<Unit>(1),
	Function1<View?, Unit> {
	override fun invoke(view: View?): Unit {
		RouterActivityStart.startBookListActivity();
	}
}
