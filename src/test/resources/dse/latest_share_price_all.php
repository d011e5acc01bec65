<html>
<body>
<table>
<tr><th>#</th><th>TRADING CODE</th><th>LTP*</th><th>HIGH</th><th>LOW</th><th>CLOSEP*</th><th>YCP</th><th>CHANGE</th><th>TRADE</th><th>VALUE (mn)</th><th>VOLUME</th></tr>
<tr><td>1</td><td>TESTA</td><td>10.5</td><td>10.75</td><td>10.25</td><td>10.5</td><td>10</td><td>0.5</td><td>120</td><td>1.5</td><td>117,000</td></tr>
<tr><td>2</td><td>TESTB</td><td>20.5</td><td>21</td><td>20</td><td>0</td><td>20</td><td>0.5</td><td>30</td><td>0.25</td><td>12,000</td></tr>
<tr><td>3</td><td>UNKNOWN</td><td>5</td><td>5</td><td>5</td><td>5</td><td>5</td><td>0</td><td>1</td><td>0.01</td><td>100</td></tr>
<tr><td>4</td><td>TESTC</td><td>n/a</td><td>8</td><td>7</td><td>7.5</td><td>7</td><td>0.5</td><td>9</td><td>0.1</td><td>1,000</td></tr>
</table>
</body>
</html>
