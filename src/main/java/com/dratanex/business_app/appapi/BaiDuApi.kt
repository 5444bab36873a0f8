/*
 * Declares Retrofit suspend calls to the Baidu cloud-drive service: one reads user info, one lists
 * files and one creates a file. The GET calls fill the User-Agent header by default, and
 * RequestHelper builds their query and form maps.
 */
package com.dratanex.business_app.appapi

import com.dratanex.business_app.appmodel.res.BaiDuReturnCreateFile
import com.dratanex.business_app.appmodel.res.BaiDuReturnUserInfo
import com.dratanex.business_app.appmodel.res.BaseBaiDuResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/*
    百度网盘访问API
 */
@JvmSuppressWildcards
interface BaiDuApi {
    /**
     * The two GET calls send AGENT_VALUE as User-Agent unless the caller passes another value,
     * while createFile sends no such header.
     */
    companion object {
        internal const val USER_AGENT = "User-Agent"
        val AGENT_VALUE = "pan.baidu.com"

    }
    /**
     * Callers must pass access_token; method defaults to "uinfo".
     */
    @GET("nas")
    suspend fun getUserInfo(
        @Header(USER_AGENT) agent: String = AGENT_VALUE,
        @Query("access_token")access_token:String,
        @Query("method") method: String = "uinfo"
    ):BaiDuReturnUserInfo


    @GET("file")
    suspend fun queryFileList(
        @Header(USER_AGENT) agent: String = AGENT_VALUE,
        @QueryMap queryMap: Map<String, Any>
    ):BaseBaiDuResponse
    @FormUrlEncoded
    @POST("file")
    suspend fun createFile(
        @QueryMap queryMap: Map<String,Any>,
        @FieldMap filedMap:Map<String,Any>
    ):BaiDuReturnCreateFile
}
