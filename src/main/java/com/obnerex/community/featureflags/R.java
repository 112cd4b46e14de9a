package com.obnerex.community.featureflags;

public final class R {
    private R() {
    }
}
