package com.zenlanex.mobilenumberlocationinfo.BankingService;

/**
 * Named only for a log tag.
 */
public class BankServiceActivity {
}
