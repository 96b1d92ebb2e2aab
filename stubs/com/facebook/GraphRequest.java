// Stand-in for the Facebook SDK's GraphRequest (not served here); it sends nothing.
package com.facebook;

public class GraphRequest {
}
