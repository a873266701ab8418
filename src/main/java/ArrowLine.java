class ArrowLine {

    static final long serialVersionUID = 242447;

	public int[] xPoints = new int[4];
	public int[] yPoints = new int[4];

			    
    /**
     * Builds a quad about one pixel wide around the segment, offset by a unit normal rounded away
     * from zero. For (0,0)-(3,4) the normal (-0.8,0.6) rounds to w=-1, h=1.
     */
    ArrowLine (int x1, int y1, int x2, int y2) {
	
	
        /* Calculate 4 points at each end of lines: 

	   x2,y2
	     \<---- sqrt
            / \
	 <--     <--
	    /     \  
        x1,y1

	
	to produce a effect like:

	   -----
          |     ---
           ---     |
	      |     |
	 <--     <--
	    |     | 
             ---
               |


	*/
	  
	int dx = x2 - x1;
	int dy = y2 - y1;
	// Equals 1/length. For a zero-length segment this is infinite, k1 and k2 become NaN, and the
	// int casts give w=h=0.
	double d = 2 / (2 * Math.sqrt(dx * dx + dy * dy));
	
	double k1 = -d * dy;
	double k2 = d *  dx;
	
	k1 += (k1 > 0) ?  .5 : -.5;  /* round to nearest integer */
	k2 += (k2 > 0) ?  .5 : -.5;
	
	int w = (int) k1;
	int h = (int) k2;
	
	xPoints[0] = x1+w;
	yPoints[0] = y1+h;
	
	xPoints[1] = x1-w;
	yPoints[1] = y1-h;
	
	
	xPoints[2] = x2-w;
	yPoints[2] = y2-h;
	
	xPoints[3] = x2+w;
	yPoints[3] = y2+h;
	
    }
    
}
