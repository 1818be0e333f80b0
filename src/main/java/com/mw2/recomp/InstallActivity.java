/*
 * Lets the user choose an install source, checks free storage, and runs a native install or a
 * patch apply on a background thread while a main-thread handler posts progress. setSourcePath
 * stores the path, and setBusy switches the buttons and progress views between idle and running.
 * checkSpaceAndInstall refuses to start while the installing flag is set, and warns before going
 * on when space is short. finishInstall saves the game directory and deletes the import staging
 * folder. onDestroy clears pending posts, closes the import stream, unregisters the receiver and
 * cancels a running native install.
 */
package com.mw2.recomp;

import androidx.appcompat.app.AlertDialog;
import app.perf.MultiTaskRunnable;

import R.CallbackRegistry;
import R.DialogConfirmListener;
import R.DownloadCompleteReceiver;
import R.ImportPickResultHandler;
import R.InstallButtonListener;
import R.InstallDialogClickListener;
import R.NativeInstallTask;
import R.PatchApplyTask;
import R.PrefsStore;



import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.activityresult.ActivityResultLauncherImpl;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.InputStream;
import kotlin.concurrent.ThreadsKt;
import kotlin.io.FilesKt;

/** Picks an install source and runs the native install or the patch apply. */
public final class InstallActivity extends AppCompatActivity {
    /**
     * These are bound and created in onCreate, so they are null before it runs.
     */
    public TextView sourceText; public ProgressBar progress; public TextView progressText; public Button begin, choose, pick, cancel; public PrefsStore prefs;
    /**
     * Bound to the main looper, so posted runnables such as progressUpdater touch views on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both launchers use the same handler class, and the integer (0 here, 1 below) tells them
     * apart.
     */
    public final ActivityResultLauncherImpl pickLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ImportPickResultHandler(this, 0));
    public final ActivityResultLauncherImpl chooseLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ImportPickResultHandler(this, 1));
    /**
     * Posted in startInstall and removed with all other posts in onDestroy.
     */
    public final MultiTaskRunnable progressUpdater = new MultiTaskRunnable(2, this);
    public final DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver(0, this);
    /**
     * The flags and the stream are volatile because background threads and the UI thread both use
     * them. sourcePath starts empty, so setBusy keeps begin disabled until a path is set.
     */
    public volatile boolean installing; public volatile boolean importActive; public String sourcePath = ""; public volatile InputStream importStream; public long downloadId = -1L; public final long[] progressCounters = new long[2]; public File downloadFile;
    @Override public final void onCreate(Bundle b){ super.onCreate(b); setContentView(R.layout.activity_install); prefs=new PrefsStore(this); setTitle(getString(R.string.install_title)); sourceText=findViewById(R.id.sourceText); progress=findViewById(R.id.progress); progressText=findViewById(R.id.progressText); begin=findViewById(R.id.begin); choose=findViewById(R.id.choose); pick=findViewById(R.id.pick); cancel=findViewById(R.id.cancel); sourceText.setText(getString(R.string.install_no_source));
        // One listener class serves every button, and the integer picks the action: choose 0, pick
        // 1, begin 2, cancel 3.
        pick.setOnClickListener(new InstallButtonListener(this,1)); choose.setOnClickListener(new InstallButtonListener(this,0)); begin.setOnClickListener(new InstallButtonListener(this,2)); cancel.setOnClickListener(new InstallButtonListener(this,3));
        getOnBackPressedDispatcher().addCallback(this, new CallbackRegistry(this, 1));
        // auto_start only takes effect here when initial_path is non-empty and exists on disk; it
        // then skips the begin button and goes straight to the space check.
        String path=getIntent().getStringExtra("initial_path"); if(path!=null&&!path.isEmpty()&&new File(path).exists()) { setSourcePath(path); if(getIntent().getBooleanExtra("auto_start", false)) checkSpaceAndInstall(); }
        // Stays registered until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE); ContextCompat.registerReceiver(this, downloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
    /**
     * Enables begin whenever the native library is loaded, without checking the path.
     */
    public final void setSourcePath(String path) { sourcePath=path; sourceText.setText(getString(R.string.import_selected, path)); begin.setEnabled(NativeBridge.INSTANCE.isLoaded()); }
    /**
     * begin comes back only when idle, a path is set and the library is loaded. cancel is shown
     * and enabled only while busy.
     */
    public final void setBusy(boolean busy) { begin.setEnabled(!busy&&sourcePath.length()>0&&NativeBridge.INSTANCE.isLoaded()); choose.setEnabled(!busy); pick.setEnabled(!busy); progress.setVisibility(busy?View.VISIBLE:View.GONE); cancel.setVisibility(busy?View.VISIBLE:View.GONE); cancel.setEnabled(busy); }
    public final void checkSpaceAndInstall() {
        // Returns without feedback if the library is not loaded or a run is already active. Falls
        // back to internal storage when external storage is unavailable, and creates the game
        // directory first so StatFs has an existing path.
        if(!NativeBridge.INSTANCE.isLoaded()||installing) return; File root=getExternalFilesDir(null); if(root==null) root=getFilesDir(); File out=new File(root,"game"); out.mkdirs();
        long free=new StatFs(out.getAbsolutePath()).getAvailableBytes(); long need=7L*1024*1024*1024; // 7 GiB
        // For example, 5 GiB free is below 7 GiB, so a dialog shows the formatted free size.
        // Continue hands out to DialogConfirmListener, while cancel closes the dialog and does
        // nothing else.
        if(free<need) { AlertDialog.Builder b=new AlertDialog.Builder(this); b.setTitle(R.string.install_title); b.P.mMessage = getString(R.string.install_space_warning, Formatter.formatFileSize(this,free)); b.setNegativeButton(R.string.cancel,null); b.setPositiveButton(R.string.continue_text, new DialogConfirmListener(this,2,out)); b.show(); } else startInstall(out);
    }
    /**
     * installing is set before the thread starts, so a second request is rejected by
     * checkSpaceAndInstall.
     */
    public final void startInstall(File out) { installing=true; setBusy(true); handler.post(progressUpdater); ThreadsKt.thread(true, false, null, "install", -1, new NativeInstallTask(this,out)); }
    /**
     * No progress updater is posted, so the bar stays indeterminate.
     */
    public final void beginApply(File in, File out) { installing=true; setBusy(true); progress.setIndeterminate(true); progressText.setText(getString(R.string.status_applying)); ThreadsKt.thread(true, false, null, "tu6-apply", -1, new PatchApplyTask(in,out,this)); }
    /**
     * The staging folder uses the same external-or-internal fallback as the install root. With
     * auto_start, GameActivity opens directly and this screen finishes; otherwise a dialog offers
     * launch or not now.
     */
    public final void finishInstall(File out) { prefs.setGameDirectory(out.getAbsolutePath()); progressText.setText(getString(R.string.status_complete)); File external=getExternalFilesDir(null); File staging=new File(external!=null?external:getFilesDir(),"import"); FilesKt.deleteRecursively(staging); if(getIntent().getBooleanExtra("auto_start", false)) { startActivity(new Intent(this,GameActivity.class)); finish(); } else { AlertDialog.Builder b=new AlertDialog.Builder(this); b.setTitle(R.string.install_title); b.setMessage(R.string.status_complete); b.setPositiveButton(R.string.launch, new InstallDialogClickListener(this,0)); b.setNegativeButton(R.string.not_now, new InstallDialogClickListener(this,1)); b.show(); } }
    /**
     * Closing importStream after clearing importActive stops an import in progress. Errors from
     * close and unregister are swallowed so that destroy always finishes.
     */
    @Override public final void onDestroy(){ super.onDestroy(); handler.removeCallbacksAndMessages(null); importActive=false; try{InputStream x=importStream; if(x!=null) x.close();}catch(Throwable ignored){} try{unregisterReceiver(downloadReceiver);}catch(Throwable ignored){} if(installing&&NativeBridge.INSTANCE.isLoaded()) NativeBridge.INSTANCE.nativeCancelInstall(); }

}
