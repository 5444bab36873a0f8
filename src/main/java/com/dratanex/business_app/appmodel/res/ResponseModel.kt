/*
 * Turns each parsed Baidu reply into a MyResult. An error number of 0 gives Success wrapping the
 * same object. Any other number gives Error with a BaiDuApiException built from it.
 */
package com.dratanex.business_app.appmodel.res

import com.dratanex.business_app.appmodel.MyResult
import com.dratanex.common.exception.BaiDuApiException

fun BaiDuReturnUserInfo.filterData(): MyResult<BaiDuReturnUserInfo>{
    return if (errNo==0){
        MyResult.Success(this)
    }else{
        MyResult.Error(BaiDuApiException(null,errNo))
    }

}

/**
 * This type keeps its error number in code, which is mapped from errno, rather than in errNo.
 */
fun BaseBaiDuResponse.filterData(): MyResult<BaseBaiDuResponse>{
    return if (code==0){
        MyResult.Success(this)
    }else{
        MyResult.Error(BaiDuApiException(null,code))
    }
}

fun BaiDuReturnCreateFile.filterData(): MyResult<BaiDuReturnCreateFile>{
    return if (errNo==0){
        MyResult.Success(this)
    }else{
        MyResult.Error(BaiDuApiException(null,errNo))
    }
}
