package com.aldefen.proxy;

/** Server-side proxy; all hooks are the inherited no-ops. */
public class CommonProxy extends CommonProxyBase {}
