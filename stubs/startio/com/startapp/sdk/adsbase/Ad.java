// Stand-in for the Start.io ad SDK (not served by the package registries): an ad as its listeners get it.
package com.startapp.sdk.adsbase;

public class Ad {
}
