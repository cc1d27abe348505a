package com.drateno.advert;

import com.drateno.sdk.adapter.function.BasicAdapterBase;

/**
 * 广告适配器基类: an ad network overrides the lifecycle calls it needs.
 */
public abstract class AdapterAdvertBase extends BasicAdapterBase implements AdLifecycle {
}
