/*
 * Keeps app-level settings through SPUtils: whether the user agreed to the privacy policy, and the
 * policy page address.
 */
package com.drarovio.enterprise.common.entity;

import android.content.Context;

import com.drarovio.enterprise.common.utils.SPUtils;

public class ConfigKeeper
{
	private static final String Account = "Config";
	private final Context mContext;

	public ConfigKeeper(Context context)
	{
		mContext = context;
	}

	public boolean isAgreePrivacy()
	{
		// False until agreePrivacy has stored true.
		return (boolean) SPUtils.get(mContext, "AgreePrivacy",false);
	}

	public void agreePrivacy()
	{
		SPUtils.put(mContext,"AgreePrivacy",true);
	}

	/** 设置隐私协议有更新时的url */
	public void setPrivacyUrl(String url)
	{
		SPUtils.put(mContext,"Privacy",url);
	}

	/** 获取隐私协议url */
	public String getPrivacyUrl()
	{
		// Falls back to a built-in address while setPrivacyUrl has never been called.
		return (String) SPUtils.get(mContext,"Privacy","http://public.example/ArticlePublic/Detail?ID=327");
	}
}
