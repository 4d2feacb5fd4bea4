/*
 * Plugs current affair items into StripAdapter. The heading is the title, and the image name is
 * appended to the current-affair upload path. open packs the id, heading, description and image
 * name as extras for CurrentAffairs_2.
 */
package app.main.core.home.sidemenu.myinstitute.currentaffair;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.CurrentAffairs.CurrentAffairs_2;
import com.alsavia.pscpegasus.Model.MyInsti_CurrentAffair;

import java.util.ArrayList;

import app.main.core.home.sidemenu.myinstitute.StripAdapter;

/**
 * The institute's current affairs strip; a card opens the whole item in CurrentAffairs_2.
 */
public class CurrentAffairAdapter extends StripAdapter<MyInsti_CurrentAffair> {

    public CurrentAffairAdapter(ArrayList<MyInsti_CurrentAffair> items, Context context) {
        super(items, context);
    }

    @Override
    public String title(MyInsti_CurrentAffair item) {
        return item.getHeading();
    }

    @Override
    public String imageUrl(MyInsti_CurrentAffair item) {
        return "https://learning-portal.example/my/uploads/institutes/current_affair/" + item.getImage();
    }

    @Override
    public Intent open(MyInsti_CurrentAffair item) {
        // Returns the intent without starting it; StripAdapter starts it on a tap.
        Intent intent = new Intent(context, CurrentAffairs_2.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("heading", item.getHeading());
        intent.putExtra("description", item.getDescription());
        intent.putExtra("image", item.getImage());
        return intent;
    }
}
