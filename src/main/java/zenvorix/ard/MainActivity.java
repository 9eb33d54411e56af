/*
 * Runs a sound-driven drawing screen. onCreate loads a banner ad and an interstitial, reads
 * sensitivity and line width from shared preferences, wires the upgrade button and the drawer tap
 * listener, then run() starts the sampler. The two settings live in mSensitivity and mLineWidth.
 * They are pushed to the draw thread on every resume, after the settings dialog and after a volume
 * key, and are saved under "sens" and "width". Lifecycle order matters: onPause stops and sleeps
 * both worker objects, onRestart sets m_bStart, and onResume waits for both to report dead before
 * restarting them. Exit takes two back presses and goes through the interstitial, and the mAdShow
 * flag makes the next onResume finish the activity.
 */
package zenvorix.ard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Every lifecycle callback and key handler below assumes onCreate has already set sampler, mDrawer
 * and mDrawThread.
 */
public class MainActivity extends Activity {

	//==================================================
	// PREF VARIABLES
		//BUTTON LISTENER
	private View.OnClickListener listener;
		//THE 2 TEXTVIEWS
	private TextView mainView;
	private TextView text2;
	private Button button;
		//SETTINGS
	private SeekBar mSeekBar;
		//TIMER
	private long m_lSensitivityTimeout;
	/**
	 * Time of the first back press, or 0 when no exit is pending; a second press within 4000 ms of
	 * it closes the activity.
	 */
	private long m_lExitTimeout;
		//SETTINGS
	private SharedPreferences settings;
	/**
	 * Stored sensitivity as given to the draw thread; the settings dialog shows half of it, so 6
	 * appears as progress 3.
	 */
	private int mSensitivity = 6;
	/**
	 * Stored line width; when set from the dialog it is the bar progress plus one, so the default
	 * 2 shows as progress 1.
	 */
	private int mLineWidth = 2;
	private int counter;
		//THREADS
	private CDrawer.CDrawThread mDrawThread;
	private CSampler sampler;
	private CRecorder recorder;
	private Context mContext;
		//OTHER STUFF
	private Button mUpgradeButton;
	private InterstitialAd interstitialAd;
	private PowerManager pm;
	private CDrawer mDrawer;
	private CSleeper sleeper;
	private String[] m_szWords;
	private Random random;
	private int m_iWlChoice;
	/**
	 * Set by onRestart so that the following onResume skips mDrawer.Restart(true); that onResume
	 * clears it again.
	 */
	private Boolean m_bStart = false;
	private Boolean m_bExitConfirm;
	private String output;
	private Boolean recording;
	private AdView adView;
	/**
	 * Once true, onResume finishes the activity instead of restarting the threads.
	 */
	private boolean mAdShow = false;
	//INTERSTITIAL: *****************************************
	// Interstitial ad unit ID
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	//*******************************************************
	
	//==================================================
	// Called at the start of the application
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mContext = this;
        
        //INTERSTITIAL: ***********************************
        // Create an ad.
	  AdView adView  = findViewById(R.id.adView);
	  // The emulator is registered as a test device, so emulator runs get test ads rather than
	  // live ones.
	  AdRequest adRequest = new AdRequest.Builder()
									.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
       					.build();            // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
        initInterstitialAd();
        
        // PREFS_NAME is an instance field initialised at construction, so it is already set here
        // even though it is declared at the end of the class. The values read here reach the draw
        // thread in onResume, not in onCreate.
        settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mSensitivity = settings.getInt("sens", mSensitivity);
        mLineWidth = settings.getInt("width", mLineWidth);
        
        mUpgradeButton = findViewById(R.id.getfullbutton);
        mUpgradeButton.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) {
            	ShowUpgradeDialog();
            }
        });
        
        // ** Exit confirm variables ** //
        m_lSensitivityTimeout = System.currentTimeMillis();
        // The sensitivity timer starts at launch, so volume presses in the first second are
        // ignored. The exit timer starts at 0, which onKeyDown reads as no pending back press.
        m_lExitTimeout = 0;
        
        m_bExitConfirm = false;

        pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
        
        // String to use choose from
        m_szWords = new String[] { "Play some music!", "Hello!", "Yes?", "What's up?", "Let me hear some noise!", "Hi!", "Hey!", "Tell me your name!", "Stop it!", "That tickles", "What do you think of my color?"};
        
        random = new Random();
        
        //  This makes the screen always on
        ScreenAlwaysOn();
        
       	m_iWlChoice = 0;
               
       	m_bStart = false;
       	
       	// Initialize objects
       	// CDRAWER
       	mDrawer = findViewById(R.id.drawer);
        // The thread is taken from the drawer here; setBuffer later re-reads it from the drawer.
        if(mDrawThread == null)
        {
        	mDrawThread = mDrawer.getThread();
        }
        // CREATE SAMPLING OBJECT
     	recorder = new CRecorder(this);
     	if(sampler == null)
     	{
     		sampler = new CSampler(this);
     	}
     	// Not recording in the start
     	recording = false;
     	
     	counter = 0;
     	
     	// Clear text messages
     	output = "";
     	
     	// setListener must run before run(), because run() attaches the listener to the drawer; in
     	// the other order the drawer would get a null listener.
     	setListener();
        run();
        
    }
    
    /**
     * Builds a new interstitial and starts loading it. showInterstitial calls this again after
     * showing, so a new ad is loading for the next exit.
     */
    public void initInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            	String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
            }
        });
        // Begin loading your interstitial.
        loadInterstitial(new View(mContext));
    }

    /**
     * Builds a request with the emulator and one named test device and starts loading it into the
     * current interstitialAd.
     */
    public void loadInterstitial(View view) {
    	AdRequest adRequest = new AdRequest.Builder()
    			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    			.addTestDevice("TEST_UNIT_ID")
   					.build();            // Start loading the ad in the background.
        interstitialAd.loadAd(adRequest);
    }

    // Displays the interstitial if it's loaded, otherwise finishes the activity.
    public void showInterstitial(View view) {
    	// The Thread is only used as a Runnable: runOnUiThread calls its run() on the UI thread
    	// and starts no new thread. If no ad is loaded, the activity finishes at once. Otherwise
    	// the ad is shown, and mAdShow makes the onResume after it finish the activity.
    	runOnUiThread(new Thread() {
      		public void run() {
    	    	if (interstitialAd.isLoaded()) {
    	    		interstitialAd.show();
    	    		initInterstitialAd();
    	    	}
    	    	else {
    	    		Log.d("hhh", "Interstitial ad was not ready to be shown.");
    	    		finish();
    	    	}
      		}});
        
    }
    
    /**
     * Maps the four known ad error codes to text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
    //****************************************************************
    // ShowUpgradeDialog - pops up a dialog with general purchase info
    //****************************************************************
    public void ShowUpgradeDialog()
    {
    	// The confirm button opens the store listing with an ACTION_VIEW intent and leaves the
    	// dialog open; cancel only dismisses it.
    	LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.getprodialog,findViewById(R.id.layout_root));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
		final AlertDialog dialog = builder.create();
		
		TextView view = layout.findViewById(R.id.getpro_header);
		
		Button yes = layout.findViewById(R.id.getpro_confirm);
		Button cancel = layout.findViewById(R.id.getpro_cancel);
		yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Open the PRO version in app market
					Intent goToMarket =  new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ard.full")); 
					startActivity(goToMarket);
				}
			});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
    }
    // Tapping the drawer changes the paint
    public void setListener() 
    { 
    	// This only builds the listener; run() attaches it. Each tap reads mDrawThread at tap
    	// time, so it reaches whichever thread setBuffer last stored.
    	listener = new View.OnClickListener() 
    	{
            public void onClick(View v) { mDrawThread.ChangePaint(); }
    	}; 
    }
    
    public void SetOutput(String _new)
    {
    	// output starts empty, so the first call leaves it beginning with a newline.
    	output = output + '\n' + _new;
    	mainView.setText("");
    }
    
    public void SetOutput2(String _new)
    {
    	text2.setText(_new);
    }
    
    
    // run - This starts the sampling, ie, all the magic is started here
    public void run()
    {
    	// The toast is offset from the top by one eighth of the display height: for example, 1920
    	// px gives 240 px. The sampler calls then run in order: Init, StartRecording,
    	// StartSampling.
    	Context context = getApplicationContext();
    	CharSequence text = "Please make some noise..";
    	int duration = Toast.LENGTH_LONG;
    	// Getting display size
		Display display = getWindowManager().getDefaultDisplay();
		final Toast toast = Toast.makeText(context, text, duration);

    	toast.setGravity(Gravity.TOP, 0, display.getHeight()/8);
    	toast.show();
    	
    	mDrawer.setOnClickListener(listener);

    	//  START SAMPLING THREAD
    	sampler.Init();
     	sampler.StartRecording();
     	sampler.StartSampling();
     	
    }
    
    public void setBuffer(short[] _buffer)
    {
    	// Re-reads the drawer's thread on each call, so the buffer goes to the drawer's current
    	// thread and mDrawThread is refreshed for the other methods.
    	mDrawThread = mDrawer.getThread();
    	mDrawThread.setBuffer(_buffer);
    }
    
    //==============================================
    //M ScreenAlwaysOn - tells the screen to never turn off
    //==============================================
    public void ScreenAlwaysOn()
    {
    	// Keeps the screen on only while this window is visible; no wake lock is taken.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
    						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }
    
    // Listens to hardware keys pressed
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back, volume down and volume up are consumed by returning true, so the volume keys do
    	// not change the media volume. Other keys return the superclass result.
    	boolean caughtKeyCode = true;
        switch( keyCode ) {
        	case KeyEvent.KEYCODE_BACK:

        		if(m_lExitTimeout == 0)
        		{
                	CharSequence text ="Hit back again to exit";
                	Context context = getApplicationContext();
                	int duration = Toast.LENGTH_SHORT;

                	Display display = getWindowManager().getDefaultDisplay();
                	final Toast toast = Toast.makeText(context, text, duration);
                	
                	toast.setGravity(Gravity.BOTTOM, 0, display.getHeight()/8);
                	toast.show();
                	m_lExitTimeout = System.currentTimeMillis();
        		}
        		
        		else 
        		{
        			
                	long temp = System.currentTimeMillis();
                	// A second press more than 4000 ms after the first only resets the timer, so
                	// the next press shows the hint again. Presses at t=0 and t=3000 close;
                	// presses at t=0 and t=5000 do not.
                	if((temp - m_lExitTimeout) > 2000 * 2) m_lExitTimeout = 0;
                	else 
                	{
                		close();
                	}
        		}
                
            break;
            
        	//      ================================================
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume down passes true and volume up passes false; the draw thread decides what
                // each direction means.
                ChangeSensitivity(true);
                break;
            
           //    ================================================
            case KeyEvent.KEYCODE_VOLUME_UP:
                ChangeSensitivity(false);
                break;        
            default:
            	caughtKeyCode = super.onKeyDown(keyCode, event);
        }
        return caughtKeyCode;
    }
    
    private void close()
    {
    		// The flag is set before showing so that onResume, which runs after the ad closes,
    		// finishes instead of restarting the threads.
    		mAdShow = true;
    	    showInterstitial(new View(mContext));
    }
    
    public void ChangeSensitivity(boolean _direction)
	{
		long temp;
		
		// If timer is unset - set it
        if(m_lSensitivityTimeout == 0)
        {
         	m_lSensitivityTimeout = System.currentTimeMillis();

        }
        
         // If it's been more than a second since last time..
        temp = System.currentTimeMillis();
        // At most one change is accepted per second; presses in between are dropped, not queued.
        if((temp - m_lSensitivityTimeout) > 1000)
        {
        	m_lSensitivityTimeout = System.currentTimeMillis();

        		// The draw thread returns the new value, which is saved under "sens" and then
        		// shown halved with integer division. A value of 14 shows as 7/10, and 7 shows as
        		// 3/10.
        		int sensi = mDrawThread.ChangeSensitivity(_direction);
        		// We need to save this in settings
        		SharedPreferences.Editor editor = settings.edit();
        		editor.putInt("sens", sensi);
        		editor.commit();

        		mSensitivity = sensi;
            	Context context = getApplicationContext();
            	sensi = sensi/2;
            	CharSequence text = "Sensitivity: \n"+sensi+"/10";
            	int duration = Toast.LENGTH_SHORT;

            	
            	// Getting display size
            	Display display = getWindowManager().getDefaultDisplay();
            	final Toast toast = Toast.makeText(context, text, duration);
            	toast.setGravity(Gravity.TOP, 0, display.getHeight()/8);
            	toast.show();

        }
	}
    
	public void TempDisableSensor(long time)
	{
			// Locks orientation, blocks whichever thread calls this for the given milliseconds,
			// then returns orientation to sensor control.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    		try {
    			Thread.sleep(time);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

	}
    //==================================================
    // ONDESTROY
     @Override
     protected void onDestroy() {
      super.onDestroy();
     }
    // onResume() - called at every resume
    //=====================================
    @Override
    protected void onResume() {
      super.onResume();
    	if(!mAdShow)
    	{
    		int waits = 0;
    		
    		// Wait for the sampler and drawer threads to stop before restarting them
        	while(!sampler.GetDead2() || !mDrawer.GetDead2())
        	{
        		// Polls every 500 ms and asks each side that is still alive to stop. After the
        		// fifth sleep (waits > 4, about 2.5 s), the draw thread is also marked through
        		// SetDead2.
        		try {
        			Thread.sleep(500);
        			waits++;
        			if(!sampler.GetDead2()) sampler.SetRun(false);
        			if(!mDrawer.GetDead2()) mDrawer.SetRun(false);
        			if(waits > 4) mDrawThread.SetDead2(true);
        		} 
        		catch (InterruptedException e)
        		{
        			e.printStackTrace();
        		}
        	}
        	// The sampler always restarts; the drawer restarts only when m_bStart is false, that
        	// is, on a resume not preceded by onRestart.
        	sampler.Restart();
        	if(!m_bStart) 
        	{
        		mDrawer.Restart(true);
        	}
        	sampler.SetSleeping(false);
    		mDrawThread.SetSleeping(false);
    		
    		m_bStart = false;
    		// Reapplies the stored settings on every resume so the draw thread matches
    		// mSensitivity and mLineWidth.
    		mDrawThread.setSensitivity(mSensitivity);
    		mDrawThread.setLineWidth(mLineWidth);
    	}
    	else finish();
    }
      
    //  onPause() - stops the threads and puts them to sleep
    //==================================================    
    @Override
    protected void onPause()
    {
      // Both objects are stopped and put to sleep before the superclass call; onResume later waits
      // for them to report dead.
      sampler.SetRun(false);
      mDrawThread.setRun(false);
     sampler.SetSleeping(true);
     mDrawThread.SetSleeping(true);
      super.onPause();   
    }
    
    @Override
    protected void onStart() 
    {
    	super.onStart();
    }
    
    @Override
    protected void onRestart()
    {
    	// Set before the following onStart and onResume, so that onResume skips the drawer
    	// restart.
    	m_bStart = true;
    	super.onRestart();
    	}
    
    @Override
    protected void onStop() 
    {
    	super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The settings item is the only one handled; every other item goes to the superclass.
            case R.id.settings:
                launchSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    // Starts dialog for setting sensitivity and line width
    private void launchSettings()
    {
    	LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.settings_dialog,findViewById(R.id.layout_root));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
		final AlertDialog dialog = builder.create();
		
		SeekBar sensitivitybar = layout.findViewById(R.id.settings_seekBar_sensitivity);
			// The bar spans 0..10 and shows half the stored value, so a stored 6 gives progress 3.
			sensitivitybar.setMax(10);
			sensitivitybar.setProgress(mSensitivity/2);
		
		SeekBar linewidthbar =layout.findViewById(R.id.settings_seekBar_paintwidth);
			// The stored line width is the bar progress plus one
			int linewidthprogress = mLineWidth;
			// A stored 0 maps to progress 0 rather than -1; a stored 3 maps to progress 2.
			if(linewidthprogress > 0) linewidthprogress--;
			linewidthbar.setMax(10);
			linewidthbar.setProgress(linewidthprogress);
			
		final TextView sampleratelabel = layout.findViewById(R.id.settings_sampleratelabel);
			// The sampling-rate label and spinner are hidden, and the spinner is also disabled, so
			// the dialog changes only sensitivity and width.
			sampleratelabel.setVisibility(View.INVISIBLE);
		
		final Spinner sampleratespinner = layout.findViewById(R.id.settings_samplingrate_spinner);
		sampleratespinner.setEnabled(false);
		sampleratespinner.setVisibility(View.INVISIBLE);
		
		Button close = layout.findViewById(R.id.settings_closesettings);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Values are read only when Close is tapped; dismissing the dialog any other way
				// keeps the old settings.
				int newsens = sensitivitybar.getProgress();
				int linewidth = linewidthbar.getProgress();
				dialog.dismiss();
				setSettings(newsens,linewidth);
			}
		});
		
		dialog.show();
    		
    }
    
    public void setSettings(int sensitivity,int linewidth)
    {
    	// Reverses the dialog mapping: progress 4 becomes sensitivity 8 and progress 2 becomes
    	// width 3, so a width set here is at least 1. Both go to the draw thread first, then to
    	// preferences.
    	mSensitivity = sensitivity*2;
    	mDrawThread.setSensitivity(mSensitivity);
    	mLineWidth = linewidth+1;
    	mDrawThread.setLineWidth(mLineWidth);
    	
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("sens", mSensitivity);
		editor.putInt("width", mLineWidth);
		editor.commit();
    }
    /**
     * Names the preferences file that onCreate reads and that ChangeSensitivity and setSettings
     * write.
     */
    public String PREFS_NAME = "SHAREDPREFERENCES";

}
