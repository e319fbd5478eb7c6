/*
 * Entry activity for the global build. On create it sets the shared config, shows the main layout,
 * passes the stored version value to the native library, then runs the base activity's setup. The
 * options menu flips that value between 40 and 10 and then closes the activity, so the next
 * onCreate passes the new value to the native library.
 */
package com.bririvik.powerskate.global;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.renrotec.powerskate.GameHelper;
import com.renrotec.powerskate.OpenFeintHelper;
import com.renrotec.powerskate.PowerSkateConfig;
import com.renrotec.powerskate.PowerSkateConfig.Market;
import com.renrotec.powerskate.PowerSkateJniLib;

public class PowerSkateActivity extends com.renrotec.powerskate.PowerSkateActivity {

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Assigned before super.onCreate so the configuration is already in place when the base
      // class setup runs.
      PowerSkateConfig.Config = new PowerSkateConfig(
         true,
         false,
         true,
         true,
         true,
         Market.Global,
         true,
         false);
      setContentView(R.layout.main);
      // Must follow setContentView; before it, findViewById finds no view and mLayout would be
      // null.
      mLayout = findViewById(R.id.layout_main);
      PowerSkateJniLib.SetVersion(getVersion());
      super.onCreate(savedInstanceState);
      new OpenFeintHelper(this, "PowerSkate", "YOUR_OPENFEINT_CLIENT_ID", "YOUR_OPENFEINT_SECRET", "YOUR_OPENFEINT_OAUTH");
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.main_menu, menu);
      MenuItem item = menu.findItem(R.id.Effect);
      // The title shows the current state: 40 shows the turn-off string, and any other value shows
      // the turn-on string.
      if (getVersion() == 40) {
         item.setTitle(GameHelper.getInstance().str_turn_effect_off);
      } else {
         item.setTitle(GameHelper.getInstance().str_turn_effect_on);
      }
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
      case R.id.Effect:
         // 40 becomes 10, and any other value becomes 40; the running native library is not
         // updated here.
         if (getVersion() == 40) {
            setVersion(10);
         } else {
            setVersion(40);
         }
         // The dialog cannot be cancelled, so the user can only leave it through the yes button,
         // which finishes the activity.
         final AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(GameHelper.getInstance().str_must_restart).setCancelable(false).setPositiveButton(GameHelper.getInstance().str_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               finish();
            }
         });
         builder.show();
         return true;

      default:
         // Every item except Effect is handled by the base class.
         return super.onOptionsItemSelected(item);
      }
   }
}
