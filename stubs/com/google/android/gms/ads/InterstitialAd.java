// Stand-in for the Google Mobile Ads SDK's InterstitialAd: it never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener	m_listener	=	null;

	public	InterstitialAd(	Context	context	)
	{
	}

	public void	setAdUnitId(	String	adUnitId	)
	{
	}

	public void	setAdListener(	AdListener	listener	)
	{
		m_listener	=	listener;
	}

	// loadAd - there is never an ad to load
	public void	loadAd(	AdRequest	request	)
	{
		// Called synchronously here, while the SDK calls back later.
		if(	m_listener != null	)	m_listener.onAdFailedToLoad(	AdRequest.ERROR_CODE_NO_FILL	);
	}

	public boolean	isLoaded()
	{
		return false;
	}

	public void	show()
	{
	}
}
