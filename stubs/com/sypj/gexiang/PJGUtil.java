/*
 * Stand-in for the analytics SDK's helper (not served): starting it only logs.
 */
package com.sypj.gexiang;

import android.content.Context;
import android.util.Log;

public class PJGUtil
{
	public static void initGeShuGeXiang(Context context)
	{
		Log.i("PJGUtil", "initGeShuGeXiang " + context.getPackageName());
	}
}
