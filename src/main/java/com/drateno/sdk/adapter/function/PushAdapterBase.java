package com.drateno.sdk.adapter.function;

/**
 * 各渠道的推送接口转接类
 *
 */
public class PushAdapterBase {
}
