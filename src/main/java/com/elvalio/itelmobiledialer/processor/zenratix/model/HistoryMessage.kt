/*
 * Holds one message record from a history response, mapped from JSON by Gson using the
 * @SerializedName keys. Every property has a default, so Kotlin generates a no-argument
 * constructor. Gson can therefore keep these defaults for any key missing from the JSON. Note that
 * groupID falls back to -1, while the other numbers fall back to 0.
 */
package com.elvalio.itelmobiledialer.processor.zenratix.model

import com.google.gson.annotations.SerializedName

data class HistoryMessage(
    @SerializedName("callID")      var callID: String = "",
    @SerializedName("multiPart")   var multiPart: String = "",
    @SerializedName("sendFutureTime") var sendFutureTime: Long = 0,
    @SerializedName("fromTag")     var fromTag: String = "",
    @SerializedName("deliveryTime") var deliveryTime: Long = 0,
    @SerializedName("groupID")     var groupID: Long = -1,
    @SerializedName("sessionID")   var sessionID: String = "",
    @SerializedName("content")     var content: String = "",
    @SerializedName("sender")      var sender: String = "",
    @SerializedName("rcvr")        var rcvr: String = "",
    @SerializedName("time")        var time: Long = 0,
    @SerializedName("itelInfo")    var itelInfo: String = "",
    @SerializedName("status")      var status: Int = 0,
    @SerializedName("editCount")   var editCount: Int = 0,
    @SerializedName("burnAfter")   var burnAfter: Int = 0,
    @SerializedName("readTime")    var readTime: Long = 0
)
