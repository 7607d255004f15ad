// Stand-in for Gensee's service kinds: the live broadcast the app joins.
package com.gensee.common;

public enum ServiceType {
  ST_CASTLINE
}
