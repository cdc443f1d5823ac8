package tw.com.privavan.android.z_control;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.com.privavan.android.z_control.sdk.ZControlApplication;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void applicationIsTheProjects() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZControlApplication);
	}
}
