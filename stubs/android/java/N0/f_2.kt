// Stand-in for ui-text's DefaultImpl.getFontLoadState initCallback (an EmojiCompat.InitCallback,
// internal to ui-text), R8 name f_2, which app.obralor.device.DeviceInfoProvider's merged library code
// creates with the load state and its owner.
@file:Suppress("UNUSED_PARAMETER")

package N0

import androidx.compose.runtime.MutableState

class f_2(state: MutableState<Any?>, owner: Any)
