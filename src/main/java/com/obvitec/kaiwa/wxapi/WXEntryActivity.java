/*
 * Subclasses BaseWxEntryActivity unchanged and adds no members of its own.
 */
package com.obvitec.kaiwa.wxapi;

public final class WXEntryActivity extends BaseWxEntryActivity {
}
