/*
 * Gson-mapped wrapper holding a status code, two counts and two HistoryMessage lists. The JSON key
 * "Total" maps to total, and missing lists default to empty.
 */
package com.elvalio.itelmobiledialer.processor.zenratix.model

import com.google.gson.annotations.SerializedName

data class HistoryResponse(
    @SerializedName("statusCode") var statusCode: Int = 0,
    @SerializedName("futureTotal") var futureTotal: Int = 0,
    @SerializedName("Total") var total: Int = 0,
    @SerializedName("futureMsg") var futureMsg: ArrayList<HistoryMessage> = arrayListOf(),
    @SerializedName("msg") var msg: ArrayList<HistoryMessage> = arrayListOf()
)
