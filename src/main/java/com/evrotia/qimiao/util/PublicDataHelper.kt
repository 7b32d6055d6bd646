/*
 * Top-level helpers that save and read the user-agreement flag and the channel name under fixed
 * keys in the FcfrtMmkvHelper singleton, plus one call that clears that store.
 */
package com.evrotia.qimiao.util

fun saveUserAgreement(flag: Boolean) {
    FcfrtMmkvHelper.getInstance().putObject("USER_AGREEMENT",flag)
}

fun getUserAgreement(): Boolean? {
    return FcfrtMmkvHelper.getInstance().getObject("USER_AGREEMENT",Boolean::class.java)
}

fun saveChannel(channel: String){
    FcfrtMmkvHelper.getInstance().putString("CHANNEL",channel)
}

fun getUserChannel(): String? {
    return FcfrtMmkvHelper.getInstance().getString("CHANNEL")
}


fun clearAll(){
    FcfrtMmkvHelper.getInstance().clearAll()
}
