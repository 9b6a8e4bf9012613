/*
 * Turns a telecom region name, passed as the "region" string extra, into map coordinates and hands
 * them to whichever app handles a geo: URI, then closes itself. A chain of case-insensitive
 * comparisons picks a fixed point for each known region, one of six points at random for Andhra
 * Pradesh, and a default point otherwise. The chosen point and the region name become a labelled
 * query with a zoom level.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import java.util.Random;

public class MapActivity extends Activity {
    // Google Map
    GoogleMap map;
    /**
     * These are the default coordinates, which the final else branch also sets when no region name
     * matches.
     */
    double lattitude=21.0000, longitude=78.0000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        MapFragment fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);

        // The launching intent must carry the "region" extra, as every branch reads it. Names are
        // compared ignoring case only, so spacing must match exactly, including the doubled spaces
        // in the Mumbai and Madhya Pradesh names.
        if (getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region")) {

            Random rand = new Random();
            // nextInt(6) returns 0 to 5. Values 0 to 4 have their own branches and 5 falls to the
            // last one, so each of the six points has the same chance.
            int n = rand.nextInt(6);
            if(n==0) {
                lattitude = 14.4426;
                longitude = 79.9865;
            }else if(n ==1) {
                lattitude = 13.2172;
                longitude = 79.1003;
            }
            else if(n ==2) {
                lattitude = 16.5062;
                longitude = 80.6480;
            }
            else if(n ==3) {
                lattitude = 16.3067;
                longitude = 80.4365;
            }
            else if(n ==4) {
                lattitude = 17.9689;
                longitude = 79.5941;
            }else{
                lattitude = 16.5;
                longitude = 80.64;
            }

        }else if (getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region")) {
            // WestBengal and Kolkata share this point, as do the two Uttar Pradesh regions, and
            // Mumbai and Maharashtra.
            lattitude = 22.5667;
            longitude = 88.3667;
        }  else if (getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")) {
            lattitude = 26.85;
            longitude = 80.91;
        }else if (getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")) {
            lattitude = 26.85;
            longitude = 80.91;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region")) {
            lattitude = 13.09;
            longitude = 80.27;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region")) {
            lattitude = 26.5727;
            longitude = 73.8390;
        }  else if (getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region")) {
            lattitude = 30.79;
            longitude = 76.78;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region")) {
            lattitude = 20.15;
            longitude = 85.50;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region")) {
            lattitude = 26.0;
            longitude = 92.70;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region")) {
            lattitude = 18.9750;
            longitude = 72.8258;
        }else if (getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region")) {
            lattitude = 18.9750;
            longitude = 72.8258;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")) {
            lattitude = 23.2500;
            longitude = 77.4170;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region")) {
            lattitude = 22.5667;
            longitude = 88.3667;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region")) {
            lattitude = 8.5074;
            longitude = 76.9730;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region")) {
            lattitude = 12.9702;
            longitude = 77.5603;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region")) {
            lattitude = 33.45;
            longitude = 76.24;
        }  else if (getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region")) {
            lattitude = 31.1033;
            longitude = 77.1722;
        }
        else if (getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region")) {
            lattitude = 30.73;
            longitude = 76.78;
        }else if (getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region")) {
            lattitude = 23.2167;
            longitude = 72.6833;
        }else if (getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region")) {
            lattitude = 28.6139;
            longitude = 77.2090;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region")) {
            lattitude = 13.0827;
            longitude = 80.2707;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region")) {
            lattitude = 25.37;
            longitude = 85.13;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region")) {
            lattitude = 26.14;
            longitude = 91.77;
        } else {
            lattitude = 21.0000;
            longitude = 78.0000;
        }
        // For "Delhi Telecom Region" the doubles print as 28.6139 and 77.209, giving
        // "geo:28.6139,77.209". The query becomes "28.6139%2C77.209(Delhi%20Telecom%20Region)",
        // because Uri.encode escapes the comma and spaces but leaves parentheses. "&z=16" is
        // appended unencoded.
        String geoUri="geo:"+lattitude+","+longitude;
        String point=lattitude+","+longitude;
        String zoom="&z="+16;// map zoom level
        // The region name in parentheses after the point serves as the label for the marked
        // position.
        String query= Uri.encode(point+"("+getIntent().getStringExtra("region")+")");

        // ACTION_VIEW lets the device's map app show the point. finish() right after means this
        // activity does not stay in the back stack behind the map.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri + "?q=" + query+zoom));
        startActivity(intent);
        finish();
    }
}
