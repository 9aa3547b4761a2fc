-- Stand-in for the host platform: the general ledger's tables on the "fi" route, with only the
-- columns that the ledger-balance queries of the library name.
create table if not exists t_gl_voucher (
    fid BIGINT,
    forgid BIGINT,
    fbooktypeid BIGINT,
    fperiodid BIGINT,
    fbookeddate TIMESTAMP
);

create table if not exists t_gl_voucherentry (
    fid BIGINT,
    fentryid BIGINT,
    faccountid BIGINT,
    fcurrencyid BIGINT,
    forgid BIGINT,
    fperiodid BIGINT,
    fassgrpid BIGINT,
    fentrydc VARCHAR(1),
    foriginaldebit DECIMAL(23,10),
    foriginalcredit DECIMAL(23,10)
);

create table if not exists t_gl_assist_bd (
    fid BIGINT,
    fvalue BIGINT
);
