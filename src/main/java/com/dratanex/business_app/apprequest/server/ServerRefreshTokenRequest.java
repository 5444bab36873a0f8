/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.dratanex.business_app.apprequest.server;

public class ServerRefreshTokenRequest {
}
