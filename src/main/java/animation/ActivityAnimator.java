/*
 * Supplies three enter/exit animation pairs to Activity.overridePendingTransition, so each method
 * affects only the transition started or finished just before it is called on the same activity.
 */
package animation;

import android.app.Activity;

import com.quasatec.belvaria.R;

/**
 * Utility class to do animation to open any activity in different ways
 *  
 */
public class ActivityAnimator 
{
	public void appearTopLeftAnimation(Activity context)
	{
		context.overridePendingTransition(R.anim.appear_top_left_in, R.anim.appear_top_left_out);
	}
	
	public void ActivityAnimation(Activity context)
	{
		context.overridePendingTransition(R.anim.activityopen_scale_anim, R.anim.activityclose_scale_anim);

	}
	
	public void ActivityTranslateAnimation(Activity context)
	{
		context.overridePendingTransition(R.anim.activity_open_translate_anim, R.anim.activity_close_translate_anim);

	}
}
