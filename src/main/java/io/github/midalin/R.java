package io.github.midalin;

public final class R  {
    private R() {}
}
