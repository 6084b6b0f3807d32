// Stand-in for the galbetia.matrix cloud SDK's User: the signed-in account.
package galbetia.matrix.model;

public class User {

    public long userId;
    public String phone;
    public String nickName;

    public User(long userId, String phone, String nickName) {
        this.userId = userId;
        this.phone = phone;
        this.nickName = nickName;
    }
}
