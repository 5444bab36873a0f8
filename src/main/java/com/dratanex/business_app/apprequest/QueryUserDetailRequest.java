package com.dratanex.business_app.apprequest;

/**
 * Function: 获取用户详细信息
 */

public class QueryUserDetailRequest {
}
