/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.lzy.okserver.manager

interface IDutyStateChange{
}
