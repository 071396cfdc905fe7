// Stand-in for the InMobi ad SDK: the error codes a banner request can fail with.
package com.inmobi.monetization;

public enum IMErrorCode {
	INTERNAL_ERROR, NO_FILL
}
