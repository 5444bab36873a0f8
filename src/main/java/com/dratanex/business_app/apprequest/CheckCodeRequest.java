package com.dratanex.business_app.apprequest;

/**
 * Function: 校验码对象
 */

public class CheckCodeRequest {
}
