/*
 * The app's start, with Robolectric for the device: launches the launcher activity against the server
 * stand-in, prints what the home screen and its notice show, saves target/home.png.
 */
package stub;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Server.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solreto.statetaxcheck.android");
		Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
		View home = Robolectric.buildActivity(launcher, main).setup().get().getWindow().getDecorView();
		ShadowLooper.idleMainLooper();
		System.out.println(ShadowView.innerText(home));
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				System.out.println(ShadowView.innerText(dialog.getWindow().getDecorView()));
		Bitmap shot = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
		home.draw(new Canvas(shot));
		shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
	}
}
