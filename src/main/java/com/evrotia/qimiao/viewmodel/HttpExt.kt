/*
 * Request endpoint constants; the api paths are relative and are appended to a base URL.
 */
package com.evrotia.qimiao.viewmodel

const val frontEndError =
    "https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_WEBHOOK_TOKEN"
const val apiVersionCheckUrl="api/app/checkUpdate"
const val apiProtocolUrl="api/protocol/html"
