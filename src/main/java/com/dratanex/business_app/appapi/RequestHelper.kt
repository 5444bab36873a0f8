/*
 * Builds the parameter maps passed to BaiDuApi: one map for a list query, and the query and
 * form-field halves of a create call. Each call returns a new mutable map, so a caller may add
 * entries without touching other requests.
 */
package com.dratanex.business_app.appapi

/*
    百度网盘访问API请求格式封装
 */
object RequestHelper {

    /*
        查询百度网盘文件列表请求参数封装
     */
    fun queryFileListRequest(
        accessToken: String,
        dirPath:String,
        startPos:Int,
        pageSize: Int
    ):MutableMap<String,Any>{
        // startPos and pageSize are copied unchanged into start and limit; for the third page of
        // 50 entries, pass startPos 100.
        val requestParams= mutableMapOf<String,Any>()
        requestParams["method"]="list"
        requestParams["dir"]=dirPath
        // order and desc together set how the listing is sorted.
        requestParams["order"]="time"
        requestParams["start"]=startPos
        requestParams["limit"]=pageSize
        requestParams["web"]="web"
        requestParams["folder"]=0
        requestParams["access_token"]=accessToken
        requestParams["desc"]=1
        return requestParams
    }


    /*
      查询百度网盘新建文件请求参数封装
   */
    fun createFileQueryRequest(
        accessToken: String
    ):MutableMap<String, Any>{
        // Only method and token go here; the fields for createFile come from
        // createDirFileFiledRequest.
        val requestParams= mutableMapOf<String,Any>()
        requestParams["method"]="create"
        requestParams["access_token"]=accessToken
        return requestParams
    }


    /*
     创建目录 参数
   */
    fun createDirFileFiledRequest(
        path: String,
        size: String
    ):MutableMap<String, Any>{
        val filedParams= mutableMapOf<String,Any>()
        filedParams["path"]=path
        filedParams["size"]=size
        // isdir is sent as the string "1", and rtype as the integer 0.
        filedParams["isdir"]="1"
        filedParams["rtype"]=0
        return filedParams
    }

}
