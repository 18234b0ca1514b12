/*
 * Dagger module that hands out the one Context given to its constructor, so the graph's Context
 * binding comes from here.
 */
package ru.fenvotro.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class CommonModule {

	private final Context mContext;

	public CommonModule(Context context) {

		mContext = context;
	}

	@Provides
	public Context provideContext() {

		return mContext;
	}

}
