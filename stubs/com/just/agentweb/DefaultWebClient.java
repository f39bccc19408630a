package com.just.agentweb;

/** Stand-in for AgentWeb's web client. */
public class DefaultWebClient {
    /**
     * Only ASK exists here; AgentWeb's enum has more ways.
     */
    public enum OpenOtherPageWays { ASK }
}
