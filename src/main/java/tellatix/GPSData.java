/*
 * Parses a tab-separated GPS text file into waypoints and tracks made of Point2D.Float
 * coordinates. The constructor calls readFile, which reads the file line by line in two modes.
 * Header mode records Grid, Datum and Waypoint lines until a Track line switches to track mode. In
 * track mode, Trackpoint lines collect in a buffer until a blank line closes the track and returns
 * to header mode. Callers then read the results through the three getters.
 */
package tellatix;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GPSData {
    
    /**
     * Set from the first Grid line only; later Grid lines are ignored while this is non-null,
     * including on a repeated readFile call.
     */
    private String grid;
    private String datum;
    /**
     * Each element is an ArrayList of Point2D.Float points for one track, in file order.
     */
    private ArrayList trackList;
    private ArrayList wayPointList = new ArrayList();
    /**
     * Keyed by coordinate, and Point2D equality is by value, so two waypoints at the same spot
     * keep only the later name.
     */
    private Map wayPointNameMap = new HashMap();

    
    /**
     * Create an GPSData instance by reading a file
     *
     */
    public GPSData(File file) throws IOException {
        trackList = new ArrayList();
        readFile(file);
    }

    /**
     * Returns the live list, not a copy, so changes by the caller alter this object's data.
     */
    public ArrayList getTrackList() {
        return trackList;
    }
    
    public ArrayList getWayPointList() {
        return wayPointList;
    }

    public Map getWayPointNameMap() {
        return wayPointNameMap;
    }

    
    /*
     * Read the GPS data file.
     */
    public void readFile(File file) throws IOException {
        FileReader in = new FileReader(file);
        LineNumberReader lnr = new LineNumberReader(in);

        try {
            String s;
            boolean isTrack = false;
            // Holds the points of the track being read until the track ends.
            ArrayList trPList = new ArrayList();
        
            while ((s = lnr.readLine()) != null) {
            
                String[] splitLine = s.split("\\t");

                // parse the header lines
                if (!isTrack && splitLine.length > 0) {
                    if (grid == null && splitLine[0].equals("Grid")) {
                        StringBuffer buffer = new StringBuffer();
                        // Fields are joined without separators, so "Grid\tX" gives "GridX".
                        for (int i = 0; i < splitLine.length; i++)
                        buffer.append(splitLine[i]);
                        grid= buffer.toString();
                    }
                    else if (datum == null && splitLine[0].equals("Datum")) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < splitLine.length; i++)
                            buffer.append(splitLine[i]);
                        datum= buffer.toString();
                    }
                    else if (splitLine[0].equals("Waypoint")) {
                        String name = splitLine[1];
                        String[] pos = splitLine[4].split("\\s");
                        float x = Float.parseFloat(pos[0]);
                        float y = Float.parseFloat(pos[1]);
                        Point2D.Float p = new Point2D.Float(x, y);
                        wayPointList.add(p);
                        wayPointNameMap.put(p, name);
                    }
                    else if (splitLine[0].equals("Track")) {
                        isTrack = true;
                    }
                }

                else if (isTrack && splitLine.length > 0) {
                    if (splitLine[0].equals("Trackpoint")) {
                        String[] pos = splitLine[1].split("\\s");
                        float x = Float.parseFloat(pos[0]);
                        float y = Float.parseFloat(pos[1]);
                        Point2D.Float p = new Point2D.Float(x, y);
                        trPList.add(p);
                    }
                    else if (s.equals("") && !trPList.isEmpty()) {
                        // A shallow copy is stored so that clearing the buffer next does not empty
                        // the saved track.
                        ArrayList trPListClone = (ArrayList) trPList.clone();
                        trackList.add(trPListClone);
                        trPList.clear();
                        isTrack = false;
                    }
                }
            }    

            // add last track
            if (lnr.readLine() == null && !trPList.isEmpty()) {
                ArrayList trPListClone = (ArrayList) trPList.clone();
                trackList.add(trPListClone);
            }
        } finally {
            lnr.close();
        }
    }
}
