// Stand-in for GoldfingerMock (g.a.a.m_2), used below API 23: cannot authenticate, authenticate does nothing.
package g.a.a;

public class m_2 implements i_2 {
    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void a(c params, b callback) {
    }
}
