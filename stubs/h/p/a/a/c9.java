// Stand-in for an obfuscated Huawei Ads SDK internal (Huawei's repository is not reachable here): an ad load mediator, told of failures.
package h.p.a.a;

public interface c9 {
    void a(int errorCode);
}
