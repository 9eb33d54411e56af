/*
 * Passes text straight to the owning MainActivity's SetOutput.
 */
package zenvorix.ard;

public class CPlayer	
{
	MainActivity	m_ma	=	null;
	
	public	CPlayer(	MainActivity ma	)
	{
		m_ma	=	ma;
	}
	
	public void	setText(	String	aString	)
	{
		m_ma.SetOutput(	aString	);
	}

}
