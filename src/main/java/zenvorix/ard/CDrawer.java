/*
 * Shows the latest sample buffer as a line trace on a SurfaceView, redrawn about every 20 ms on a
 * background thread. The surface callbacks drive that thread. surfaceCreated calls Restart, which
 * starts a new Thread on the single CDrawThread only when m_dead2 says no loop is running.
 * surfaceDestroyed clears the run flag and joins the thread. Samples arrive from another thread
 * through setBuffer; the volatile buffer, run, sleeping and dead flags are the state shared
 * between callers and the loop.
 */
package zenvorix.ard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CDrawer	extends SurfaceView	implements SurfaceHolder.Callback
{
	/**
	 * Created once and reused by every restart, so colour, sensitivity and width set on it outlive
	 * each run of the loop.
	 */
	private CDrawThread	m_thread	=	null;
	private Thread		m_runner	=	null;

	public	CDrawer(	Context	context,	AttributeSet	attrs	)
	{
		super(	context,	attrs	);
		getHolder().addCallback(	this	);
		m_thread	=	new CDrawThread();
	}

	// getThread - the one draw thread object, kept for the drawer's whole life
	public CDrawThread	getThread()
	{
		return m_thread;
	}

	public boolean	GetDead2()
	{
		return m_thread.GetDead2();
	}

	public void	SetRun(	boolean	run	)
	{
		m_thread.setRun(	run	);
	}

	// Restart - runs the drawing loop again on a new thread when it is not running
	public void	Restart(	boolean	run	)
	{
		// A loop that is still running, or that has been told to stop but has not yet set m_dead2,
		// is left alone, so no second loop starts beside it.
		if(	!GetDead2()	)	return;
		m_thread.setRun(	run	);
		// Cleared before start so that GetDead2 reports a live loop at once, without waiting for
		// the new thread to be scheduled.
		m_thread.SetDead2(	false	);
		m_runner	=	new Thread(	m_thread	);
		m_runner.start();
	}

	@Override
	public void	surfaceCreated(	SurfaceHolder	holder	)
	{
		Restart(	true	);
	}

	/**
	 * Nothing is needed on a size change, since DrawBuffer reads getWidth and getHeight on every
	 * frame.
	 */
	@Override
	public void	surfaceChanged(	SurfaceHolder	holder,	int	format,	int	width,	int	height	)
	{
	}

	@Override
	public void	surfaceDestroyed(	SurfaceHolder	holder	)
	{
		m_thread.setRun(	false	);
		try
		{
			// Waits until the loop sees the cleared flag and exits, so no frame locks the canvas
			// after this callback returns.
			if(	m_runner != null	)	m_runner.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public class CDrawThread	implements Runnable
	{
		private final int[]	m_colors	=	{	Color.GREEN,	Color.RED,	Color.YELLOW,	Color.CYAN,	Color.MAGENTA,	Color.WHITE	};
		private int			m_color		=	0;
		private Paint		m_paint		=	new Paint();
		private int			m_sensitivity	=	6;

		private volatile short[]	m_buffer	=	null;
		private volatile boolean	m_run		=	false;
		private volatile boolean	m_sleeping	=	false;
		/**
		 * Starts true so that the first Restart goes ahead; run sets it as its very last step.
		 */
		private volatile boolean	m_dead2		=	true;

		public	CDrawThread()
		{
			m_paint.setColor(	m_colors[m_color]	);
			m_paint.setStrokeWidth(	2	);
		}

		@Override
		public void run()
		{
			while(	m_run	)
			{
				if(	!m_sleeping	)
				{
					Canvas	canvas	=	getHolder().lockCanvas();
					// No surface yet - skip the frame
					if(	canvas != null	)
					{
						DrawBuffer(	canvas	);
						getHolder().unlockCanvasAndPost(	canvas	);
					}
				}
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			m_dead2	=	true;
		}

		// DrawBuffer - clears the canvas and draws the latest buffer as one line across the drawer
		void	DrawBuffer(	Canvas	canvas	)
		{
			canvas.drawColor(	Color.BLACK	);
			// Read into a local once, so a setBuffer from the sampler thread mid-frame cannot swap
			// arrays between the size checks and the reads.
			short[]	buffer	=	m_buffer;
			if(	buffer == null	)	return;

			float	half	=	getHeight() / 2f;
			// With n samples there are n - 1 segments, each stored as x0, y0, x1, y1, and the last
			// point lands at x = width; a single sample gives no segment.
			float	step	=	getWidth() / (float) (buffer.length - 1);
			float[]	points	=	new float[	(buffer.length - 1) * 4	];
			float	lastY	=	half;
			for(	int i = 0; i < buffer.length; i++	)
			{
				// With half = 100 and sensitivity 6, a sample of 8192 (a quarter of full scale)
				// gives 100 - 0.25 * 100 * 3 = 25, and 32767 gives about -200, which the next line
				// clips to 0.
				float	y	=	half - buffer[i] / 32768f * half * m_sensitivity / 2f;
				y	=	Math.max(	0,	Math.min(	2 * half,	y	)	);
				// Each point ends the segment from the one before
				if(	i > 0	)
				{
					points[(i - 1) * 4]		=	(i - 1) * step;
					points[(i - 1) * 4 + 1]	=	lastY;
					points[(i - 1) * 4 + 2]	=	i * step;
					points[(i - 1) * 4 + 3]	=	y;
				}
				lastY	=	y;
			}
			canvas.drawLines(	points,	m_paint	);
		}

		public void	setBuffer(	short[]	buffer	)
		{
			m_buffer	=	buffer;
		}

		// ChangePaint - the line takes the next colour
		public void	ChangePaint()
		{
			m_color	=	(m_color + 1) % m_colors.length;
			m_paint.setColor(	m_colors[m_color]	);
		}

		// ChangeSensitivity - true lowers, false raises the sensitivity by one step, within 0..20
		public int	ChangeSensitivity(	boolean	down	)
		{
			// Each call moves two units, so 18 raised gives 20, and 20 raised stays 20.
			m_sensitivity	=	Math.max(	0,	Math.min(	20,	m_sensitivity + (down ? -2 : 2)	)	);
			return m_sensitivity;
		}

		public void	setSensitivity(	int	sensitivity	)
		{
			m_sensitivity	=	sensitivity;
		}

		public void	setLineWidth(	int	width	)
		{
			m_paint.setStrokeWidth(	width	);
		}

		public void	setRun(	boolean	run	)
		{
			// The flag is read only at the top of each pass, so the loop ends within one frame
			// plus one 20 ms sleep.
			m_run	=	run;
		}

		public void	SetSleeping(	boolean	sleeping	)
		{
			m_sleeping	=	sleeping;
		}

		public void	SetDead2(	boolean	dead	)
		{
			m_dead2	=	dead;
		}

		public boolean	GetDead2()
		{
			return m_dead2;
		}
	}
}
