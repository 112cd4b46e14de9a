package com.obnerex.community.library.api;

public final class R {
  private R() {}
}
