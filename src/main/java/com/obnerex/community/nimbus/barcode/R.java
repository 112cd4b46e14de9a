package com.obnerex.community.nimbus.barcode;

public final class R {
    private R() {}
}
