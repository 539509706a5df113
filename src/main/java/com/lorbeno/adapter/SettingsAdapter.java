/*
 * Shows a fixed array of setting labels as rows. Each tap runs an action chosen by the row's exact
 * label text. The actions open the profile list screen, open the media settings screen, write the
 * whole shared-preference dump to a text file, or copy the Messages database into a hidden folder
 * and offer it through a share chooser. The constructor's Context starts activities, shows toasts,
 * reads preferences and locates the database.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.activity.ProfileListActivity;
import com.lorbeno.model.SharedPref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>
{
    /**
     * Array order gives row order and its length gives the row count; a label only does something
     * when it matches one of the exact strings tested in onClick.
     */
    String mSettings[];
    /**
     * startActivity is called on this without FLAG_ACTIVITY_NEW_TASK, so an Activity context is
     * expected here.
     */
    Context mContext;
    int count = 0;

    public SettingsAdapter(Context con, String[] settings)
    {
        mContext = con;
        mSettings = settings;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_list_item, parent, false);

        return new SettingsViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SettingsViewHolder holder, final int position)
    {
        // bind stores the label on the holder, so a recycled holder picks up the action of its new
        // row.
        holder.bind(mSettings[position]);
    }

    @Override
    public int getItemCount()
    {
        return mSettings.length;
    }

    public class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        TextView settingTextView;
        String mSettingName;

        public SettingsViewHolder(View itemView)
        {
            super(itemView);
            settingTextView = (TextView) itemView.findViewById(R.id.setting_name);
            // The holder listens for clicks on the whole row and reads mSettingName only when
            // tapped.
            itemView.setOnClickListener(this);

        }

        public void bind(String s)
        {
            mSettingName = s;
            settingTextView.setText(s);
        }

        @Override
        public void onClick(View v)
        {
            // contentEquals is an exact, case-sensitive match, so "Export" and "Export Shared
            // Preference" never trigger each other, and an unmatched label does nothing.
            if (mSettingName.contentEquals("Profile"))
            {
                Intent profileActivityIntent = new Intent(mContext, ProfileListActivity.class);
                mContext.startActivity(profileActivityIntent);
            }
            else if (mSettingName.contentEquals("Media Settings"))
            {
                Intent mediaSettingsIntent = new Intent(mContext, MediaSettingsActivity.class);
                mContext.startActivity(mediaSettingsIntent);
            }
            else if (mSettingName.contentEquals("Export Shared Preference"))
            {
                try
                {
                    File ecko = Lorbeno.getDebugSharedPrefStorageDirectory();
                    File f;



                    // The preferences are read before the file is opened, so if reading throws, no
                    // file is created.
                    String sharedPrefContent = SharedPref.readFullSharedPreference(mContext);

                    // A text file named "eckoSharedPref.txt" will be created
                    f = new File(ecko, "eckoSharedPref.txt");
                    // FileOutputStream creates the file or truncates an existing one, so each
                    // export replaces the previous dump.
                    FileOutputStream mOutput = new FileOutputStream(f);
                    try
                    {
                        // getBytes uses the platform default charset.
                        mOutput.write(sharedPrefContent.getBytes());
                        Toast.makeText(mContext, "Success. Please check your external directory/lorbenoD directory",Toast.LENGTH_LONG).show();
                    }
                    finally {
                        // Closing in finally releases the file handle even when the write throws;
                        // in that case the success toast is skipped.
                        mOutput.close();

                    }
                }
                catch (Exception e)
                {
                    // A failure in this branch is only printed to the log and the user sees no
                    // message.
                    e.printStackTrace();
                }

            }
            else if (mSettingName.contentEquals("Export"))
            {
                try {
                    // This is the app-specific external files directory. If canWrite is false the
                    // whole export is skipped without any message.
                    File sd =Lorbeno.getInstance().getExternalFilesDir(null);
                    File data = Environment.getDataDirectory();

                    if (sd.canWrite()) {
                        // The app's Messages database, read directly from its databases directory.
                        String currentDBPath = mContext.getDatabasePath("Messages").getPath();
                        File currentDB = new File(currentDBPath);
                        // The source is opened first, so a missing database fails here with
                        // FileNotFoundException, which the outer catch shows as a toast.
                        FileInputStream fin=new FileInputStream(currentDB);
                        OutputStream out = null;
                        try {
                        File Imarticusfolder = new File(Lorbeno.getInstance().getExternalFilesDir(null),".Lorbeno");
                        // The hidden .Lorbeno folder must exist before FileOutputStream can
                        // create Messages.db inside it.
                        if(!Imarticusfolder.exists()) {
                            Imarticusfolder.mkdirs();
                        }
                        // This path points into the same hidden folder created just above.
                        String destPath= Lorbeno.getInstance().getExternalFilesDir(null)+"/.Lorbeno/Messages.db";
                        out= new FileOutputStream(destPath);

                        // The copy moves up to 1024 bytes per pass and stops once read returns no
                        // more bytes.
                        byte[] buff= new byte[1024];
                        int len;

                        while((len=fin.read(buff))>0)
                        {
                            out.write(buff,0,len);
                        }
                        //closing streams
                        out.flush();
                        out.close();
                        fin.close();
                        String fileLocation = destPath; // String - location of file on the device
                        // The send intent carries a recipient, subject and body, and the database
                        // file is attached as a stream below.
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SQLite Dump.");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "DB of sqlite");
                        File f = new File(fileLocation);
                        // The chooser is shown only when the copied file exists and can be read.
                        if (f != null && f.exists() && f.canRead()) {
                            // The authority must match a FileProvider declared in the manifest
                            // whose paths cover this folder; otherwise getUriForFile throws
                            // IllegalArgumentException, which ends up in the toast below.
                            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.lorbeno.provider", f));
                            // Without this flag the receiving app cannot open the content URI.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
                        }
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                            fin.close();
                        }

                    }
                }
                catch (Exception e) {

                    // Any exception from the database export is shown to the user as its toString
                    // text.
                    Toast.makeText(mContext.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
