/*
 * Declares an empty view model that adds nothing to BaseCallbackViewModel.
 */
package com.dratanex.nas.ui.activity.share.show

import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel

class MyShareViewModel : BaseCallbackViewModel() {

}
