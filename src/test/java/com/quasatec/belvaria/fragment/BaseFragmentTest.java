package com.quasatec.belvaria.fragment;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.quasatec.belvaria.interfc.HostActivityInterface;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

	public static class Page extends BaseFragment {
		public String getTagText() { return null; }
		public boolean onBackPressed() { return false; }
	}

	public static class Host extends FragmentActivity implements HostActivityInterface {
		BaseFragment selected;
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			FrameLayout container = new FrameLayout(this);
			container.setId(1);
			setContentView(container);
			getSupportFragmentManager().beginTransaction().add(1, new Page()).commit();
		}
		public void setSelectedFragment(BaseFragment f) { selected = f; }
		public void addFragment(BaseFragment f, boolean b) {}
		public void addMultipleFragments(BaseFragment[] f) {}
		public void popBackStackTillTag(String tag) {}
		public void popBackStack() {}
	}

	@Test
	public void startedFragmentBecomesTheHostsSelectedOne() {
		assertTrue(Robolectric.buildActivity(Host.class).setup().get().selected instanceof Page);
	}
}
